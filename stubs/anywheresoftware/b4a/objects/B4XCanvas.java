// Replacement of the B4J runtime for this project: draws on a JavaFX Canvas added to a panel.
package anywheresoftware.b4a.objects;

import javafx.geometry.Bounds;
import javafx.geometry.VPos;
import javafx.scene.SnapshotParameters;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextBoundsType;

import anywheresoftware.b4a.BA;

public class B4XCanvas {
	private Canvas canvas;
	private GraphicsContext gc;

	/** Adds a canvas of the view's size to it. */
	public void Initialize(BA ba, B4XViewWrapper view) {
		// The canvas keeps the view's size at this moment, since this stub has no Resize as the
		// library's B4XCanvas does; a panel sized later still has the old canvas.
		canvas = new Canvas(view.getWidth(), view.getHeight());
		gc = canvas.getGraphicsContext2D();
		((Pane) view.getObject()).getChildren().add(canvas);
	}

	/** JavaFX shows what is drawn at once. */
	public void Invalidate() {
	}

	/** The canvas stays on its panel, with what was drawn on it. */
	public void Release() {
	}

	private static Color color(int argb) {
		return Color.rgb((argb >> 16) & 0xff, (argb >> 8) & 0xff, argb & 0xff, ((argb >>> 24) & 0xff) / 255.0);
	}

	private void paint(int color, float strokeWidth) {
		gc.setFill(color(color));
		gc.setStroke(color(color));
		gc.setLineWidth(strokeWidth);
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		paint(color, strokeWidth);
		gc.strokeLine(x1, y1, x2, y2);
	}

	public void DrawRect(B4XRect rect, int color, boolean filled, float strokeWidth) {
		paint(color, strokeWidth);
		if (filled)
			gc.fillRect(rect.left, rect.top, rect.getWidth(), rect.getHeight());
		else
			gc.strokeRect(rect.left, rect.top, rect.getWidth(), rect.getHeight());
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		paint(color, strokeWidth);
		if (filled)
			gc.fillOval(x - radius, y - radius, radius * 2, radius * 2);
		else
			gc.strokeOval(x - radius, y - radius, radius * 2, radius * 2);
	}

	public void DrawPath(B4XPath path, int color, boolean filled, float strokeWidth) {
		paint(color, strokeWidth);
		B4XRect r = path.rect;
		float d = path.cornerRadius * 2;
		if (filled)
			gc.fillRoundRect(r.left, r.top, r.getWidth(), r.getHeight(), d, d);
		else
			gc.strokeRoundRect(r.left, r.top, r.getWidth(), r.getHeight(), d, d);
	}

	/** Draws text with its baseline at y, aligned to x. */
	public void DrawText(String text, double x, double y, B4XViewWrapper.B4XFont font, int color, TextAlignment align) {
		gc.setFill(color(color));
		gc.setFont(font.getObject());
		gc.setTextAlign(align);
		gc.setTextBaseline(VPos.BASELINE);
		gc.fillText(text, x, y);
	}

	public void DrawBitmap(Image bitmap, B4XRect dest) {
		gc.drawImage(bitmap, dest.left, dest.top, dest.getWidth(), dest.getHeight());
	}

	/** The text's visual bounds, relative to its baseline. */
	public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
		Text t = new Text(text);
		t.setFont(font.getObject());
		t.setBoundsType(TextBoundsType.VISUAL);
		Bounds b = t.getLayoutBounds();
		B4XRect r = new B4XRect();
		r.Initialize((float) b.getMinX(), (float) b.getMinY(), (float) b.getMaxX(), (float) b.getMaxY());
		return r;
	}

	/** What has been drawn, as a bitmap. */
	public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
		SnapshotParameters sp = new SnapshotParameters();
		sp.setFill(Color.TRANSPARENT);
		B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
		b.setObject(canvas.snapshot(sp, null));
		return b;
	}

	public static class B4XRect {
		float left, top, right, bottom;

		public void Initialize(float left, float top, float right, float bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		public float getWidth() {
			return right - left;
		}

		public float getHeight() {
			return bottom - top;
		}
	}

	/**
	 * Only a rounded rectangle can be held and drawn here, while the library's B4XPath also builds
	 * paths from Initialize and LineTo, ovals and arcs.
	 */
	public static class B4XPath {
		B4XRect rect;
		float cornerRadius;

		public B4XPath InitializeRoundedRect(B4XRect rect, float cornerRadius) {
			this.rect = rect;
			this.cornerRadius = cornerRadius;
			return this;
		}
	}
}
