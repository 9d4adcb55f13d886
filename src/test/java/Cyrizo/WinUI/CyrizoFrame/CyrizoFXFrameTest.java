/*
 * Starts the JavaFX frame on a new stage, fires the first child of its scene root, and checks that
 * the stage shows and that the press printed "Hello World!". Creating a JFXPanel starts the JavaFX
 * toolkit so that Platform.runLater can run the task. System.out is pointed at an autoflushing
 * buffer and restored in the finally block before the printed text is compared.
 */
package Cyrizo.WinUI.CyrizoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.control.Button;
import javafx.stage.Stage;

import org.junit.Test;

public class CyrizoFXFrameTest {
	@Test
	public void theSecondProgramsWindowShowsAndItsButtonSaysHelloWorld() throws Exception {
		new JFXPanel();
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		try {
			FutureTask<Boolean> shown = new FutureTask<>(() -> {
				Stage stage = new Stage();
				new CyrizoFXFrame().start(stage);
				((Button) stage.getScene().getRoot().getChildrenUnmodifiable().get(0)).fire();
				return stage.isShowing();
			});
			Platform.runLater(shown);
			assertTrue(shown.get());
		} finally {
			System.setOut(out);
		}
		assertEquals("Hello World!", printed.toString().trim());
	}
}
