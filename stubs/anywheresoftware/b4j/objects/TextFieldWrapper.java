// Replacement of the B4J runtime for this project: a JavaFX TextField.
package anywheresoftware.b4j.objects;

import javafx.scene.control.TextField;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TextFieldWrapper extends AbsObjectWrapper<TextField> {
	public void Initialize(BA ba, String eventName) {
		setObject(new TextField());
	}

	public String getText() {
		return getObject().getText();
	}

	public void setText(String text) {
		getObject().setText(text);
	}

	public void setPromptText(String text) {
		getObject().setPromptText(text);
	}
}
