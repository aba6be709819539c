// Replacement of the B4J runtime for this project: files, folders and stream wrappers.
package anywheresoftware.b4a.objects.streams;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import anywheresoftware.b4a.AbsObjectWrapper;

public class File {
	/** The assets folder: a folder of classpath resources of the main code. */
	public static final String AssetsFolder = "Files";

	public String getDirAssets() {
		return AssetsFolder;
	}

	/** The per-user data folder of the program, made when missing. */
	public String DirData(String appName) {
		String base = System.getProperty("user.home") + java.io.File.separator + "." + appName.toLowerCase();
		new java.io.File(base).mkdirs();
		return base;
	}

	public boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public String ReadString(String dir, String fileName) throws IOException {
		return new String(Files.readAllBytes(Paths.get(dir, fileName)), StandardCharsets.UTF_8);
	}

	public void WriteString(String dir, String fileName, String text) throws IOException {
		Files.write(Paths.get(dir, fileName), text.getBytes(StandardCharsets.UTF_8));
	}

	public String GetFileParent(String path) {
		String p = new java.io.File(path).getParent();
		return p == null ? "" : p;
	}

	public String GetName(String path) {
		return new java.io.File(path).getName();
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<java.io.InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<java.io.OutputStream> {
	}
}
