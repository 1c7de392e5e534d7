/*
 * Declares read, write, copy, move and delete operations on whole files addressed by string paths.
 */
package in.oblaro.file.handler;

public interface FileHandler {

	public byte[] read(String path);

	public void write(String path, byte[] data);

	public void copy(String srcPath, String destPath);

	public void move(String srcPath, String destPath);

	public void delete(String path);

}
