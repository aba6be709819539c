// Replacement of the B4J runtime for this project: images and fonts read from the assets.
package anywheresoftware.b4j.objects;

import java.io.InputStream;

import javafx.scene.image.Image;
import javafx.scene.text.Font;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JFX {
	/** An asset: a classpath resource of the main code under the assets folder. */
	private static InputStream open(String dir, String file) throws java.io.IOException {
		InputStream in = JFX.class.getResourceAsStream("/" + dir + "/" + file);
		if (in == null)
			throw new java.io.FileNotFoundException(dir + "/" + file);
		return in;
	}

	public ImageViewWrapper.ImageWrapper LoadImage(String dir, String file) throws java.io.IOException {
		ImageViewWrapper.ImageWrapper w = new ImageViewWrapper.ImageWrapper();
		try (InputStream in = open(dir, file)) {
			w.setObject(new Image(in));
		}
		return w;
	}

	public FontWrapper LoadFont(String dir, String file, double size) throws java.io.IOException {
		FontWrapper w = new FontWrapper();
		try (InputStream in = open(dir, file)) {
			w.setObject(Font.loadFont(in, size));
		}
		return w;
	}

	public static class FontWrapper extends AbsObjectWrapper<Font> {
		public double getSize() {
			return getObject().getSize();
		}
	}
}
