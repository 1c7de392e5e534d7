/*
 * Checks LocalFileHandler against a fresh JUnit temporary folder, with one test per operation plus
 * one for failures. Helper file() writes DATA to a real file for tests that need an existing
 * source, while path() only builds a name inside the folder. Each test then checks the result on
 * disk with commons-io, so the handler's own read is only relied on in testRead.
 */
package in.oblaro.file.handler.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import in.oblaro.file.exception.FileOperationException;
import in.oblaro.file.handler.FileHandler;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocalFileHandlerTest {

	/**
	 * 0xC3 and 0xFF are not valid UTF-8 here, so any handler path that decoded bytes as text would
	 * alter them and fail the array comparisons.
	 */
	private static final byte[] DATA = { 0, 1, (byte) 0xC3, (byte) 0xFF };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final FileHandler handler = new LocalFileHandler();

	/**
	 * Also creates any missing parent folders, via FileUtils.
	 */
	private File file(String name) throws IOException {
		File file = new File(path(name));
		FileUtils.writeByteArrayToFile(file, DATA);
		return file;
	}

	private String path(String name) {
		return new File(folder.getRoot(), name).getPath();
	}

	@Test
	public void testRead() throws IOException {
		assertArrayEquals(DATA, handler.read(file("a").getPath()));
	}

	@Test
	public void testWriteCreatesParentFolders() throws IOException {
		handler.write(path("x/y/a"), DATA);
		assertArrayEquals(DATA, FileUtils.readFileToByteArray(new File(path("x/y/a"))));
	}

	@Test
	public void testCopyKeepsLastModified() throws IOException {
		File src = file("a");
		// A whole number of seconds, so file systems that store modification times at one-second
		// precision still keep the value exactly.
		src.setLastModified(1000000000000L);
		File dest = new File(path("b"));
		handler.copy(src.getPath(), dest.getPath());
		assertEquals(1000000000000L, dest.lastModified());
		assertArrayEquals(DATA, FileUtils.readFileToByteArray(dest));
	}

	@Test
	public void testMove() throws IOException {
		File src = file("a");
		File existing = new File(path("b"));
		FileUtils.writeByteArrayToFile(existing, new byte[] { 7 });
		// The failed move must leave the existing target's single byte 7 untouched.
		assertThrows(FileOperationException.class, () -> handler.move(src.getPath(), existing.getPath()));
		assertArrayEquals(new byte[] { 7 }, FileUtils.readFileToByteArray(existing));
		handler.move(src.getPath(), path("c"));
		assertFalse(src.exists());
		assertArrayEquals(DATA, FileUtils.readFileToByteArray(new File(path("c"))));
	}

	@Test
	public void testDelete() throws IOException {
		File file = file("a");
		handler.delete(file.getPath());
		assertFalse(file.exists());
		// Deleting a file that is already gone must not throw.
		handler.delete(file.getPath());
	}

	@Test
	public void testFailureKeepsHandlerMessageAndCause() {
		// "none" is never created, so read must fail.
		FileOperationException e = assertThrows(FileOperationException.class, () -> handler.read(path("none")));
		assertEquals("Error while Reading file from path : " + path("none"), e.getMessage());
		assertNotNull(e.getCause());
	}

}
