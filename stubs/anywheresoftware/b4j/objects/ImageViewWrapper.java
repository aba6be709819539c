// Replacement of the B4J runtime for this project: the image that JFX.LoadImage returns.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ImageViewWrapper {
	public static class ImageWrapper extends AbsObjectWrapper<javafx.scene.image.Image> {
	}
}
