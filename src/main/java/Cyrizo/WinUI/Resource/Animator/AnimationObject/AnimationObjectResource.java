/*
 * Loads named PNG images from this class's package on demand and caches each decoded
 * BufferedImage, so a file that decodes is read only once. A single eagerly created instance is
 * reached through instance(). Each image getter passes one file-name constant to getBufferedImage,
 * the only method that reads or stores images. getPencilImageURL returns a location instead of an
 * image. Cached images are shared by every caller, so drawing on a returned image changes it for
 * all later callers.
 */
package Cyrizo.WinUI.Resource.Animator.AnimationObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class AnimationObjectResource {
    /**
     * Created when the class initializes, before instance() can be called; the private constructor
     * keeps it the only instance.
     */
    private static AnimationObjectResource _animationObjectResource = new
            AnimationObjectResource();
    /**
     * Keyed by resource file name, so two constants naming the same file share one entry.
     */
    private HashMap<String, BufferedImage> _bufferedImages = new HashMap<String, BufferedImage>();

    /**
     * Relative names, which Class.getResource resolves against this class's package directory.
     */
    private static final String ELLIPSE = "particle5.png";
    private static final String RECTANGLE  = "rectangle.png";
    private static final String PENCIL  = "pencil3.png";
    private static final String APPLE  = "apple32.png";
    private static final String BASKETBALL = "basketball.png";
    private static final String EARTH_ICON = "earth32.png";
    private static final String MOON = "moon32.png";
    private static final String IMAGE_OBJECT  = "imageObject.png";
    private static final String DINOSAUR_ICON = "dinosaurIcon32.png";
    private static final String DOG_ICON = "dogIconImage.png";
    private static final String CAR_LEFT = "car_left.png";
    private static final String CAR_RIGHT = "car_right32.png";
    private static final String BUNGEE_JUMPER_ICON  = "bungee-jumperIcon32.png";
    private static final String RUNNER_GIRL_ICON = "runner_girlIcon32.png";
    private static final String AIRPLANE_ICON = "airplane_right32.png";
    private static final String AIRPLANE_TOPVIEW_ICON = "airplane_topview.png";
    private static final String SOCCERBALL_ICON = "soccerBall.png";
    private static final String SPACESHIP_ICON = "rocket32.png";
    private static final String BOATUP_ICON = "boatUpIcon.png";
    private static final String CAR_TOPVIEW = "car_topViewIcon.png";
    private static final String NEGATIVE_CHARGE_ICON = "negativeCharge.png";
    private static final String POSITIVE_CHARGE_ICON = "positiveCharge.png";
    private static final String GIRAFFE_ICON = "giraffeIcon32.png";
    private static final String BIRD_ICON = "birdIcon32.png";
    private static final String CAT_ICON = "catIcon32.png";
    /**
     * Names the same file as SPACESHIP_ICON, so getRocketIconImage and getSpaceshipImage return
     * the same cached object.
     */
    private static final String ROCKET_ICON = "rocket32.png";
    private static final String EYE_ICON = "eye.png";
    private static final String TRAJECTORY_ICON = "trajectory2.png";
    private static final String VALUE_ICON = "value.png";
    private static final String VARIABLE_NAME_ICON = "variableName2.png";
    private static final String AXES_ICON = "axes.png";
    private static final String NAME_ICON = "name2.png";
    private static final String LIMITS_ICON = "limit.png";
    private static final String PENCIL_ICON = "pencil.png";
    private static final String PENCIL_WRITTING_ICON = "pencilWritting16.png";
    private static final String STROBOSCOPY_ICON = "stroboscopy16.png";
    private static final String FLIP_HORIZONTAL_ICON = "flipHorizontally16.png";
    private static final String FLIP_VERTICAL_ICON = "flipVertically16.png";
    private static final String GET_IMAGE_FROM_FILE_ICON = "getImageFromFile16.png";
    private static final String EDIT_ICON = "edit.png";

    private AnimationObjectResource(){}

    /**
     * Returns the same object on every call, with no lazy creation or locking.
     */
    public static AnimationObjectResource instance(){
        return _animationObjectResource;
    }

    public BufferedImage getImageObjectImage(){
        // Like every image getter below, the first call reads the file and later calls return the
        // cached image.
        return getBufferedImage(IMAGE_OBJECT);
    }

    public BufferedImage getPencilImage(){
        return getBufferedImage(PENCIL);
    }

    public URL getPencilImageURL(){
        // This result is not cached, and it is null if the file is absent from the package.
        return getClass().getResource(PENCIL);
    }

    public BufferedImage getAirplaneTopViewImage(){
        return getBufferedImage(AIRPLANE_TOPVIEW_ICON);
    }

    public BufferedImage getParticleIconImage(){
        // Reads the file named by ELLIPSE.
        return getBufferedImage(ELLIPSE);
    }

    public BufferedImage getRectangleIconImage(){
        return getBufferedImage(RECTANGLE);
    }

    public BufferedImage getAppleIconImage(){
        return getBufferedImage(APPLE);
    }

    public BufferedImage getBasketballIconImage(){
        return getBufferedImage(BASKETBALL);
    }

    public BufferedImage getEarthIconImage() {
        return getBufferedImage(EARTH_ICON);
    }

    public BufferedImage getMoonIconImage() {
        return getBufferedImage(MOON);
    }

    public BufferedImage getDinosaurIconImage(){
        return getBufferedImage(DINOSAUR_ICON);
    }

    public BufferedImage getDogIconImage(){
        return getBufferedImage(DOG_ICON);
    }

    public BufferedImage getCarLeftIconImage(){
        return getBufferedImage(CAR_LEFT);
    }

    public BufferedImage getCarRightIconImage(){
        return getBufferedImage(CAR_RIGHT);
    }

    public BufferedImage getCarTopViewIconImage(){
        return getBufferedImage(CAR_TOPVIEW);
    }

    public BufferedImage getBungeeJumperIconImage(){
        return getBufferedImage(BUNGEE_JUMPER_ICON);
    }

    public BufferedImage getRunnerGirlIconImage(){
        return getBufferedImage(RUNNER_GIRL_ICON);
    }

    public BufferedImage getAirplaneImage(){
        return getBufferedImage(AIRPLANE_ICON);
    }

    public BufferedImage getSoccerBallIconImage(){
        return getBufferedImage(SOCCERBALL_ICON);
    }

    public BufferedImage getSpaceshipImage(){
        return getBufferedImage(SPACESHIP_ICON);
    }

    public BufferedImage getBoatUpIconImage(){
        return getBufferedImage(BOATUP_ICON);
    }

    public BufferedImage getPositiveChargeIconImage(){
        return getBufferedImage(POSITIVE_CHARGE_ICON);
    }

    public BufferedImage getNegativeChargeIconImage(){
        return getBufferedImage(NEGATIVE_CHARGE_ICON);
    }

    public BufferedImage getGiraffeIconImage(){
        return getBufferedImage(GIRAFFE_ICON);
    }

    public BufferedImage getBirdIconImage(){
        return getBufferedImage(BIRD_ICON);
    }

    public BufferedImage getCatIconImage(){
        return getBufferedImage(CAT_ICON);
    }

    public BufferedImage getRocketIconImage(){
        return getBufferedImage(ROCKET_ICON);
    }

    public BufferedImage getEyeIconImage(){
        return getBufferedImage(EYE_ICON);
    }

    public BufferedImage getTrajectoryIconImage(){
        return getBufferedImage(TRAJECTORY_ICON);
    }

    public BufferedImage getValueIconImage(){
        return getBufferedImage(VALUE_ICON);
    }

    public BufferedImage getVariableNameIconImage(){
        return getBufferedImage(VARIABLE_NAME_ICON);
    }

    public BufferedImage getAxesIconImage(){
        return getBufferedImage(AXES_ICON);
    }

    public BufferedImage getNameIconImage(){
        return getBufferedImage(NAME_ICON);
    }

    public BufferedImage getLimitsIconImage(){
        return getBufferedImage(LIMITS_ICON);
    }

    public BufferedImage getPencilIcon16Image(){
        // PENCIL_ICON names a different file from PENCIL, so this image is separate from the one
        // getPencilImage returns.
        return getBufferedImage(PENCIL_ICON);
    }

    public BufferedImage getPencilWriting16Image(){
        return getBufferedImage(PENCIL_WRITTING_ICON);
    }

    public BufferedImage getStrobocopy16Image(){
        return getBufferedImage(STROBOSCOPY_ICON);
    }

    public BufferedImage getFlipVertical16Image(){
        // Returns the stored image as read, with no flipping applied to it.
        return getBufferedImage(FLIP_VERTICAL_ICON);
    }

    public BufferedImage getFlipHorizontal16Image(){
        return getBufferedImage(FLIP_HORIZONTAL_ICON);
    }

    public BufferedImage getImageFromFile16Image(){
        return getBufferedImage(GET_IMAGE_FROM_FILE_ICON);
    }

    public BufferedImage getEdit16Image(){
        return getBufferedImage(EDIT_ICON);
    }


    private BufferedImage getBufferedImage(String key){
        // The URL is looked up on every call, even when the image is already cached.
        URL fileURL = getClass().getResource(key);
        BufferedImage bufferedImage = _bufferedImages.get(key);
        if(bufferedImage == null){
            try {
                // A missing file gives a null URL, which ImageIO.read rejects with
                // IllegalArgumentException, so that case bypasses the message below.
                bufferedImage = ImageIO.read(fileURL);
            } catch (IOException e) {
                // A read failure becomes an unchecked exception, so callers need no try block.
                throw new RuntimeException("Cannot find image", e);
            }
            // If no installed reader can decode the file, ImageIO.read returns null. That null is
            // stored but looks like a miss, so the next call reads the file again.
            _bufferedImages.put(key, bufferedImage);
        }
        return bufferedImage;
    }
}
