// Replacement of the B4J runtime for this project: a JavaFX Button raising eventName_Click.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ButtonWrapper extends AbsObjectWrapper<Button> {
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase() + "_click";
		setObject(new Button());
		getObject().setOnAction(e -> ba.raiseEvent(this, event));
	}

	public void setText(String text) {
		getObject().setText(text);
	}
}
