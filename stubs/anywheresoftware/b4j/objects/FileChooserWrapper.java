// Replacement of the B4J runtime for this project: the JavaFX file chooser.
package anywheresoftware.b4j.objects;

import java.io.File;

import javafx.stage.FileChooser;

import anywheresoftware.b4a.objects.collections.List;

public class FileChooserWrapper {
	private FileChooser chooser;

	public void Initialize() {
		chooser = new FileChooser();
	}

	public void SetExtensionFilter(String name, List extensions) {
		java.util.ArrayList<String> ext = new java.util.ArrayList<String>();
		for (Object e : extensions.getObject())
			ext.add(String.valueOf(e));
		chooser.getExtensionFilters().setAll(new FileChooser.ExtensionFilter(name, ext));
	}

	public void setInitialDirectory(String dir) {
		chooser.setInitialDirectory(new File(dir));
	}

	/** The chosen file's path, or "" when the user cancels. */
	public String ShowOpen(Form owner) {
		File f = chooser.showOpenDialog(owner.getStage());
		return f == null ? "" : f.getAbsolutePath();
	}

	public String ShowSave(Form owner) {
		File f = chooser.showSaveDialog(owner.getStage());
		return f == null ? "" : f.getAbsolutePath();
	}
}
