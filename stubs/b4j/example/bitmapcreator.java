// Replacement of the B4X library class bitmapcreator for this project: ARGB pixels of a bitmap, read and written.
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import javafx.scene.image.PixelFormat;
import javafx.scene.image.WritableImage;

public class bitmapcreator {
public int _mwidth = 0;
public int _mheight = 0;
private int[] pixels;
public String  _initialize(BA _ba,int _width,int _height) throws Exception{
_mwidth = _width;
_mheight = _height;
pixels = new int[_width*_height];
return "";
}
// Copies the bitmap's pixels, as far as both sizes reach.
public String  _copypixelsfrombitmap(B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
javafx.scene.image.Image img = _bmp.getObject();
int w = (int) Math.min(_mwidth, img.getWidth());
int h = (int) Math.min(_mheight, img.getHeight());
img.getPixelReader().getPixels(0, 0, w, h, PixelFormat.getIntArgbInstance(), pixels, 0, _mwidth);
return "";
}
public int  _getcolor(int _x,int _y) throws Exception{
return pixels[_y*_mwidth+_x];
}
public String  _setcolor(int _x,int _y,int _color) throws Exception{
pixels[_y*_mwidth+_x] = _color;
return "";
}
public B4XViewWrapper.B4XBitmapWrapper  _getbitmap() throws Exception{
WritableImage img = new WritableImage(_mwidth, _mheight);
img.getPixelWriter().setPixels(0, 0, _mwidth, _mheight, PixelFormat.getIntArgbInstance(), pixels, 0, _mwidth);
B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
b.setObject(img);
return b;
}
}
