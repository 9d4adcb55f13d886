/*
 * Builds the localized Model ribbon task for an IEditorUI. Four bands (model, elements, values and
 * clipboard) hold command buttons whose labels come from the modelTask bundle and whose commands
 * act on the given editor. Most buttons insert a fixed string through InsertTextCommand; the rest
 * interpret, set a comment, insert a differentiation, or copy an image through a CopyImageCommand
 * built on the editor cast to JComponent. The constructor adds the buttons, sets the band resize
 * policies, then passes the bands to init. The interpret button is the only one that also notifies
 * the IEditorTaskListener objects held in editorTaskListeners.
 */
package Cyrizo.WinUI.Editor.RibbonTask;

import Cyrizo.WinUI.Commands.CopyImageCommand;
import Cyrizo.WinUI.Commands.InsertDiferentiationCommand;
import Cyrizo.WinUI.Commands.InsertTextCommand;
import Cyrizo.WinUI.Commands.InterpretCommand;
import Cyrizo.WinUI.Commands.SetAsCommentCommand;
import Cyrizo.WinUI.Editor.IEditorUI;
import Cyrizo.WinUI.ICommandButtonListener;
import Cyrizo.WinUI.IRibbonCommandButton;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Resource.Editor.EditorResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.SimpleResizableIcon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

public class EditorRibbonTask extends ExtendedRibbonTask {
    /**
     * Resolved once during class initialization, before any constructor runs, so every instance
     * shares this title and super(TASK_TITLE) finds it already set.
     */
    private static String TASK_TITLE = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Model");
    /**
     * Shared bundle for every band title and button label below; a missing key makes getString
     * throw MissingResourceException while the task is being built.
     */
    static ResourceBundle ModelTask = LocaleInformation.instance().getBundle("Cyrizo/WinUI/modelTask");
    /**
     * Notified in registration order; Vector accepts the same listener twice, and such a listener
     * is then called twice per press.
     */
    private Vector<IEditorTaskListener> editorTaskListeners;

    public EditorRibbonTask(IEditorUI editor) {
        super(TASK_TITLE);
        editorTaskListeners = new Vector<IEditorTaskListener>();

        // This one 32x32 icon object is passed to all four bands as their band icon.
        ResizableIcon icon32x32 = new SimpleResizableIcon(RibbonElementPriority.LOW, 32, 32);

        EditorResource res = EditorResource.getInstance();        
        
        ExtendedRibbonBand elementsBand = new ExtendedRibbonBand(new JRibbonBand(ModelTask.getString("Elements_Band_Title"),
            icon32x32));
        
        ExtendedRibbonBand valuesBand = new ExtendedRibbonBand(new JRibbonBand(ModelTask.getString("Values_Band_Title"),
            icon32x32));
        
        ExtendedRibbonBand modelBand = new ExtendedRibbonBand(new JRibbonBand(ModelTask.getString("Model_Band_Title"),
            icon32x32));
        
        ExtendedRibbonBand clipboardBand = new ExtendedRibbonBand(new JRibbonBand(ModelTask.getString("Clipboard_Band_Title"),
            icon32x32));

        //***********************Model*********************
        IRibbonCommandButton interpretButton = modelBand.addJRibbonCommandButton(
            new ResizableBufferedImage(res.getInterpretImage()),
            ModelTask.getString("Interpret_Button_Label"), new InterpretCommand(editor));

        //***********************Elementos*********************
        elementsBand.addJRibbonCommandButton(
               new ResizableBufferedImage(res.getPowerImage(), res.getPowerImage16()),
               ModelTask.getString("Power_Button_Label"), 
               new InsertTextCommand(editor, "^", 1));

        // Each element button supplies a large image and a 16-pixel one, while the NaN and copy
        // buttons pass a single image.
        elementsBand.addJRibbonCommandButton(
               new ResizableBufferedImage(res.getSquareRootImage(), res.getSquareRootImage16()),
               ModelTask.getString("Square_Root_Button_Label"), 
               new InsertTextCommand(editor, "#"));                   

        elementsBand.addJRibbonCommandButton(
               new ResizableBufferedImage(res.getDeltaImage(), res.getDeltaImage16()),
               ModelTask.getString("Delta_Button_Label"), 
               new InsertTextCommand(editor, "%"));

        // Rate of change goes through InsertDiferentiationCommand rather than inserting a fixed
        // string.
        elementsBand.addJRibbonCommandButton(
               new ResizableBufferedImage(res.getRateOfChangeImage(), res.getRateOfChangeImage16()),
               ModelTask.getString("Rate_Of_Change_Button_Label"), 
               new InsertDiferentiationCommand(editor));

        elementsBand.addJRibbonCommandButton(
               new ResizableBufferedImage(res.getXIndexImage(), res.getXIndexImage16()),
               ModelTask.getString("Index_Button_Label"), 
               new InsertTextCommand(editor, "!"));
        
        elementsBand.addJRibbonCommandButton(
               new ResizableBufferedImage(res.getLastImage(), res.getLastImage16()),
               ModelTask.getString("Last_Button_Label"), 
               new InsertTextCommand(editor, "last()", 1));

        elementsBand.addJRibbonCommandButton(
                new ResizableBufferedImage(res.getAddCommentImage(), res.getAddCommentImage16()),
                ModelTask.getString("Comment_Button_Label"), 
                new SetAsCommentCommand(editor));
        
        // The Java literal holds four characters: a backslash, a comma, '<' and ':'; the third
        // argument here is 3, where Power and Last pass 1.
        elementsBand.addJRibbonCommandButton(
             new ResizableBufferedImage(res.getConditionImage(), res.getConditionImage16()),
             ModelTask.getString("Condition_Button_Label"), 
             new InsertTextCommand(editor, "\\,<:", 3));
        
        //***********************Valores*********************	

        valuesBand.addJRibbonCommandButton(
            new ResizableBufferedImage(res.getNANImage16()),
            ModelTask.getString("NotANumber_Button_Label"), 
            new InsertTextCommand(editor, "NaN"),
            RibbonElementPriority.MEDIUM);

        // Value buttons use the overload that takes an explicit MEDIUM priority; the element
        // buttons use the shorter overload.
        valuesBand.addJRibbonCommandButton(
            new ResizableBufferedImage(res.getPIImage(), res.getPIImage16()),
            ModelTask.getString("PI_Button_Label"), 
            new InsertTextCommand(editor, "pi"),
            RibbonElementPriority.MEDIUM);

        valuesBand.addJRibbonCommandButton(
            new ResizableBufferedImage(res.getNeperImage(), res.getNeperImage16()),
            ModelTask.getString("e_Button_Label"), 
            new InsertTextCommand(editor, "e"),
            RibbonElementPriority.MEDIUM);

        // Uses Flamingo's "none" core policy list, so unlike the model and clipboard bands this
        // band gets no Mid2Low step when the ribbon narrows.
        valuesBand.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(valuesBand.getRibbonBand()));

        //***********************Copy image*********************    
        clipboardBand.addJRibbonCommandButton(
            new ResizableBufferedImage(CommonResource.instance().getCopyImage()),
            ModelTask.getString("Copy_Image_Button_Label"), 
            new CopyImageCommand((JComponent)editor));

        // Flamingo applies a band's policies in list order as the width shrinks, so Mirror, the
        // full layout, has to come before Mid2Low, which demotes medium-priority buttons to low.
        List<RibbonBandResizePolicy> resizePolicies = new ArrayList<RibbonBandResizePolicy>();
        resizePolicies.add(new CoreRibbonResizePolicies.Mirror(modelBand.getControlPanel()));
        resizePolicies.add(new CoreRibbonResizePolicies.Mid2Low(modelBand.getControlPanel())); 
        modelBand.setResizePolicies(resizePolicies);
        // The same two-step policy for the clipboard band, passed as a fixed-size Arrays.asList
        // list.
        clipboardBand.setResizePolicies(Arrays.<RibbonBandResizePolicy>asList(new CoreRibbonResizePolicies.Mirror(clipboardBand.getControlPanel()),
            new CoreRibbonResizePolicies.Mid2Low(clipboardBand.getControlPanel())));
        
        // Bands are passed in the order model, elements, values, clipboard, which differs from the
        // order they were created in.
        init(modelBand, elementsBand, valuesBand, clipboardBand);
        
        // Attached after init; each commandExecuted call fans out to every listener registered at
        // that moment, including ones added after construction.
        interpretButton.addCommandButtonListener(new ICommandButtonListener() {
            
            @Override
            public void commandExecuted() {
                fireInterpretButtonPressed();                
            }
        });
    }

    /**
     * Iterates the Vector with its fail-fast iterator, so a listener must not add or remove
     * listeners from inside interpretButtonPressed; with no listeners the loop does nothing.
     */
    private void fireInterpretButtonPressed() {
        for(IEditorTaskListener listener : editorTaskListeners) {
            listener.interpretButtonPressed();
        }
    }

    /**
     * There is no duplicate check, so registering the same listener twice makes it fire twice.
     */
    public void addListener(IEditorTaskListener editorTaskListener) {
        this.editorTaskListeners.add(editorTaskListener);
    }

    /**
     * Removes only the first entry that matches by equals; removing a listener that was never
     * added does nothing.
     */
    public void removeListener(IEditorTaskListener editorTaskListener) {
        this.editorTaskListeners.remove(editorTaskListener);
    }
    
}
