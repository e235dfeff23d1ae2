/*
 * Checks that gzip wrapping of post data round-trips and that unwrapping refuses other bytes.
 */
package com.android.volley.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class StackTest {

	@Test
	public void gzipRoundTripAndNullForOtherBytes() {
		// The text mixes multi-byte and ASCII characters and is repeated 200 times, so decoding
		// errors show up across a long body.
		String text = "快职企业端 part-time ".repeat(200);
		byte[] wrapped = Stack.gzipWrapPostData(text.getBytes(StandardCharsets.UTF_8));
		assertEquals(text, new String(Stack.gzipUnwrapPostData(wrapped), StandardCharsets.UTF_8));
		// Bytes that are not gzip come back as null instead of throwing.
		assertNull(Stack.gzipUnwrapPostData("not gzip".getBytes(StandardCharsets.UTF_8)));
	}
}
