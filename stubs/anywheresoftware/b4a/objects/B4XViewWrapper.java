// Replacement of the B4J runtime for this project: a cross-platform view over a JavaFX node, fonts and bitmaps.
package anywheresoftware.b4a.objects;

import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	public double getWidth() {
		return ((Region) getObject()).getWidth();
	}

	public double getHeight() {
		return ((Region) getObject()).getHeight();
	}

	public void RemoveAllViews() {
		((Pane) getObject()).getChildren().clear();
	}

	public void AddView(B4XViewWrapper view, double left, double top, double width, double height) {
		((Pane) getObject()).getChildren().add((Node) view.getObject());
		view.SetLayoutAnimated(0, left, top, width, height);
	}

	/** Moves and sizes the view at once; the duration is not animated here. */
	public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
		Region r = (Region) getObject();
		r.setPrefSize(width, height);
		r.setMinSize(width, height);
		r.resizeRelocate(left, top, width, height);
	}

	public static class XUI {
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			B4XViewWrapper v = new B4XViewWrapper();
			v.setObject(new Pane());
			return v;
		}

		public B4XFont CreateFont(Font font, float size) {
			B4XFont f = new B4XFont();
			f.setObject(new Font(font.getName(), size));
			return f;
		}

		/** A copy of the font at another size. */
		public B4XFont CreateFont2(B4XFont font, float size) {
			return CreateFont(font.getObject(), size);
		}
	}

	public static class B4XFont extends AbsObjectWrapper<Font> {
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Image> {
	}
}
