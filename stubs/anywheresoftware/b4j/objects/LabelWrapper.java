// Replacement of the B4J runtime for this project: a JavaFX Label.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Label;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class LabelWrapper extends AbsObjectWrapper<Label> {
	public void Initialize(BA ba, String eventName) {
		setObject(new Label());
	}

	public String getText() {
		return getObject().getText();
	}

	public void setText(String text) {
		getObject().setText(text);
	}
}
