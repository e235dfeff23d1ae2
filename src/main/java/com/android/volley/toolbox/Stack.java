/*
 * Compresses a byte array into gzip format and expands gzip data back into bytes, entirely in
 * memory through byte-array streams. Each method catches any exception, prints its stack trace and
 * returns null instead of throwing.
 */
package com.android.volley.toolbox;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Stack {

	public static byte[] gzipWrapPostData(byte[] bytes) {
		byte[] arr = null;
		GZIPOutputStream gos = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			gos = new GZIPOutputStream(bos);
			gos.write(bytes);
			gos.flush();
			// finish writes the gzip trailer before the buffer is copied; without it the returned
			// bytes would lack the end of the compressed stream.
			gos.finish();
			arr = bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				gos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return arr;
	}

	public static byte[] gzipUnwrapPostData(byte[] bytes) {
		try {
			byte[] buffer = new byte[1024];
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ByteArrayInputStream in = new ByteArrayInputStream(bytes);
			GZIPInputStream gzip = new GZIPInputStream(in);
			int offset = 0;
			// read returns -1 at end of stream, which ends the loop; a return of 0 writes nothing
			// and loops again.
			while (offset >= 0) {
				offset = gzip.read(buffer, 0, buffer.length);
				if (offset > 0) {
					out.write(buffer, 0, offset);
				}
			}
			gzip.close();
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
