// Replacement of the B4J runtime for this project: conversions between bytes, ints, floats and hex.
package anywheresoftware.b4a.agraham.byteconverter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteConverter {
	private ByteOrder order = ByteOrder.BIG_ENDIAN;

	public void setLittleEndian(boolean littleEndian) {
		order = littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
	}

	public String HexFromBytes(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
			sb.append(String.format("%02X", b & 0xff));
		return sb.toString();
	}

	public byte[] IntsToBytes(int[] ints) {
		ByteBuffer bb = ByteBuffer.allocate(ints.length * 4).order(order);
		bb.asIntBuffer().put(ints);
		return bb.array();
	}

	public byte[] FloatsToBytes(float[] floats) {
		ByteBuffer bb = ByteBuffer.allocate(floats.length * 4).order(order);
		bb.asFloatBuffer().put(floats);
		return bb.array();
	}

	public float[] FloatsFromBytes(byte[] bytes) {
		float[] floats = new float[bytes.length / 4];
		ByteBuffer.wrap(bytes).order(order).asFloatBuffer().get(floats);
		return floats;
	}
}
