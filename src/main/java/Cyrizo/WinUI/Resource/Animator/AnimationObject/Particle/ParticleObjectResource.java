/*
 * Hands out URLs for the particle sprite images through one shared instance. Each getter resolves
 * a fixed file name against this class's own package using Class.getResource. A private helper
 * builds AnimationFrames from those same names and keeps them in an instance map, so a given name
 * is loaded only once per run.
 */
package Cyrizo.WinUI.Resource.Animator.AnimationObject.Particle;

import Cyrizo.WinUI.Animator.AnimationComponent.Particle.AnimationFrames;

import java.net.URL;
import java.util.HashMap;

public class ParticleObjectResource
{
    /**
     * Created eagerly when the class loads, and the constructor is private, so instance() always
     * returns this one object.
     */
    static ParticleObjectResource ParticleResource = new ParticleObjectResource();

    /**
     * Caches frames keyed by the exact resource file name passed to getParticleAnimationFrames.
     * Entries are added but never removed.
     */
    HashMap<String,AnimationFrames> _particleAnimationFrames = new HashMap<String, AnimationFrames>();

    /**
     * Relative names with no leading slash, so getResource looks for them in this class's package
     * directory. Two constants naming the same file would share one cache entry.
     */
    private static final String APPLE = "apple32.png";
    private static final String BASKETBALL = "basketball.png";
    private static final String EARTH = "earth2.png";
    private static final String MOON = "moon.png";

    private static final String DINOSAUR = "dinosaur1.png";
    private static final String DOG = "dog1.png";

    private static final String CAR_LEFT = "car_left.png";
    private static final String CAR_RIGHT = "car_right.png";

    private static final String BUNGEE_JUMPER = "bungee-jumper2.png";
    private static final String RUNNER_GIRL = "runner_girl.png";
    private static final String AIRPLANE = "airplane_right.png";

    private static final String SOCCERBALL = "soccerBall.png";
    private static final String SPACESHIP = "spaceship.png";

    private static final String BOAT_UP = "boat.png";
    private static final String CAR_TOPVIEW = "car_topView.png";
    private static final String GIRAFFE_WALKING = "giraffe_walk1.png";

    private static final String GIRAFFE_SELECTED = "giraffe_victory1.png";
    private static final String GIRAFFE_IDLE = "giraffe_idle1.png";
    private static final String BIRD_FLYING = "bird_flyA1.png";
    private static final String BIRD_SELECTED = "bird_victory1.png";
    private static final String BIRD_IDLE = "bird_idle1.png";
    private static final String CAT_WALKING = "cat_walk1.png";
    private static final String CAT_SELECTED = "cat_victory1.png";
    private static final String CAT_IDLE = "cat_idle1.png";

    private static final String ROCKED_FLYING = "rocket1.png";
    private static final String ROCKET_IDLE = "rocket-idle.png";

    private static final String POSITIVE_CHARGE = "positiveCharge.png";
    private static final String NEGATIVE_CHARGE = "negativeCharge.png";

    private static final String AIRPLANE_TOPVIEW = "airplane_topview.png";


    /**
     * Private so the static field stays the only instance.
     */
    private ParticleObjectResource()
    {
    }

    public static ParticleObjectResource instance()
    {
        return ParticleResource;
    }


    /**
     * getResource returns null, not an exception, when no file of that name sits beside this
     * class. The same holds for every getter below.
     */
    public URL getCarTopView()
    {
        return getClass().getResource(CAR_TOPVIEW);
    }


    public URL getApple()
    {
        return getClass().getResource(APPLE);
    }

    public URL getBasketBall()  { return getClass().getResource(BASKETBALL); }

    public URL getEarth() { return getClass().getResource(EARTH); }

    public URL getBoatUp() { return getClass().getResource(BOAT_UP);}

    public URL getMoon() { return getClass().getResource(MOON); }

    public URL getDinosaur() { return getClass().getResource(DINOSAUR); }

    public URL getDog() { return getClass().getResource(DOG); }

    public URL getCarLeft() { return getClass().getResource(CAR_LEFT); }

    public URL getCarRight() { return getClass().getResource(CAR_RIGHT); }

    public URL getBungeeJumper() { return getClass().getResource(BUNGEE_JUMPER); }

    public URL getRunnerGirl() { return getClass().getResource(RUNNER_GIRL); }

    public URL getAirplane() { return getClass().getResource(AIRPLANE); }

    public URL getSoccerBall() { return getClass().getResource(SOCCERBALL); }

    public URL getGiraffeWalking() { return getClass().getResource(GIRAFFE_WALKING); }

    public URL getGiraffeSelected() { return getClass().getResource(GIRAFFE_SELECTED); }

    public URL getGiraffeIdle() { return getClass().getResource(GIRAFFE_IDLE); }

    public URL getBirdIdle() { return getClass().getResource(BIRD_IDLE); }

    public URL getBirdSelected() { return getClass().getResource(BIRD_SELECTED); }

    public URL getBirdFlying() { return getClass().getResource(BIRD_FLYING); }

    public URL getCatIdle() { return getClass().getResource(CAT_IDLE); }

    public URL getCatSelected() { return getClass().getResource(CAT_SELECTED); }

    public URL getCatWalking() { return getClass().getResource(CAT_WALKING); }

    public URL getRocketFlying() { return getClass().getResource(ROCKED_FLYING); }

    public URL getRocketIdle() { return getClass().getResource(ROCKET_IDLE); }

    public URL getPositiveCharge() { return getClass().getResource(POSITIVE_CHARGE); }

    public URL getNegativeCharge() { return getClass().getResource(NEGATIVE_CHARGE); }

    public URL getSpaceship() { return getClass().getResource(SPACESHIP); }

    public URL getAirplaneTopview() { return getClass().getResource(AIRPLANE_TOPVIEW); }

    // Loads the frames for a resource once and caches them by resource name
    private AnimationFrames getParticleAnimationFrames(String key)
    {
        // A miss and a key stored with a null value look the same here. Either case leads to a
        // fresh load.
        AnimationFrames particleAnimationFrames = _particleAnimationFrames.get(key);
        if (particleAnimationFrames == null)
        {
            // Resolves the URL again from the key, so the key must be a file name relative to this
            // package. For example, "earth2.png" is loaded once and then served from the map on
            // every later call.
            particleAnimationFrames = new AnimationFrames(getClass().getResource(key));
            // Stored only after the constructor returns. If it throws, nothing is cached and the
            // next call tries again.
            _particleAnimationFrames.put(key, particleAnimationFrames);
        }

        return particleAnimationFrames;
    }

}
