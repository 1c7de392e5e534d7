package in.oblaro.file.handler.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import in.oblaro.file.exception.FileOperationException;
import in.oblaro.file.handler.FileHandler;

import java.io.File;

import org.junit.Test;

/**
 * Runs against the bucket S3_BUCKET, through the stand-in stubs/with-s3. Keys are local paths too.
 */
public class AS3FileHandlerTest {

	private static final FileHandler HANDLER = new AS3FileHandler("test", "test", System.getenv("S3_BUCKET"));

	private static byte[] data() {
		byte[] data = new byte[256];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		return data;
	}

	private static void assertReadFails(String path) {
		FileOperationException e = assertThrows(FileOperationException.class, () -> HANDLER.read(path));
		assertEquals("Error while Reading file from path : " + path, e.getMessage());
		assertNotNull(e.getCause());
	}

	@Test
	public void testWriteThenRead() {
		// Deleted before the write, which must upload its own data, and after it, so read must download.
		new File("target/s3/read").delete();
		HANDLER.write("target/s3/read", data());
		new File("target/s3/read").delete();
		assertArrayEquals(data(), HANDLER.read("target/s3/read"));
	}

	@Test
	public void testCopy() {
		HANDLER.write("target/s3/copy", data());
		HANDLER.copy("target/s3/copy", "target/s3/copied");
		assertArrayEquals(data(), HANDLER.read("target/s3/copied"));
	}

	@Test
	public void testMove() {
		// Repeated, since a move that does not wait for its copy loses the object only some of the time.
		for (int i = 0; i < 10; i++) {
			HANDLER.write("target/s3/move", data());
			HANDLER.move("target/s3/move", "target/s3/moved" + i);
			assertArrayEquals(data(), HANDLER.read("target/s3/moved" + i));
		}
		assertReadFails("target/s3/move");
	}

	@Test
	public void testDelete() {
		HANDLER.write("target/s3/delete", data());
		HANDLER.delete("target/s3/delete");
		assertReadFails("target/s3/delete");
	}

}
