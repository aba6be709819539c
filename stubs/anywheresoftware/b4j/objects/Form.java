// Replacement of the B4J runtime for this project: the main window, raising MainForm events on main.
package anywheresoftware.b4j.objects;

import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import anywheresoftware.b4a.BA;

public class Form {
	private Stage stage;
	private AnchorPane rootPane;
	private boolean resizePosted;

	/**
	 * Puts a scene of the given size on the stage and raises the mainform_ events on ba. All but the
	 * close request, which must be answered at once, are posted, so that those raised while the form
	 * is shown run after the caller has finished.
	 */
	public void initWithStage(final BA ba, Stage stage, double width, double height) {
		this.stage = stage;
		rootPane = new AnchorPane();
		final Scene scene = new Scene(rootPane, width, height);
		stage.setScene(scene);
		scene.widthProperty().addListener((o, a, b) -> postResize(ba, scene));
		scene.heightProperty().addListener((o, a, b) -> postResize(ba, scene));
		stage.setOnCloseRequest(e -> {
			NodeWrapper.ConcreteEventWrapper ew = new NodeWrapper.ConcreteEventWrapper();
			ew.setObject(e);
			ba.raiseEvent(this, "mainform_closerequest", ew);
		});
		stage.setOnHidden(e -> ba.raiseEventFromDifferentThread(this, "mainform_closed"));
		stage.focusedProperty().addListener((o, a, b) -> ba.raiseEventFromDifferentThread(this, "mainform_focuschanged", b));
		stage.iconifiedProperty().addListener((o, a, b) -> ba.raiseEventFromDifferentThread(this, "mainform_iconifiedchanged", b));
	}

	/** One mainform_resize for the width and height changes that come together, with the size then. */
	private void postResize(final BA ba, final Scene scene) {
		if (resizePosted)
			return;
		resizePosted = true;
		javafx.application.Platform.runLater(() -> {
			resizePosted = false;
			ba.raiseEvent(this, "mainform_resize", scene.getWidth(), scene.getHeight());
		});
	}

	public Stage getStage() {
		return stage;
	}

	public AnchorPane getRootPane() {
		return rootPane;
	}

	public void SetWindowSizeLimits(double minWidth, double minHeight, double maxWidth, double maxHeight) {
		stage.setMinWidth(minWidth);
		stage.setMinHeight(minHeight);
		stage.setMaxWidth(maxWidth);
		stage.setMaxHeight(maxHeight);
	}

	public void setIcon(Image icon) {
		stage.getIcons().add(icon);
	}

	public void Show() {
		stage.show();
	}
}
