package in.oblaro.file;

import in.oblaro.file.handler.FileHandler;
import in.oblaro.file.handler.impl.AS3FileHandler;
import in.oblaro.file.handler.impl.LocalFileHandler;

import java.nio.charset.StandardCharsets;

/**
 * Example: writes TEXT to PATH, copies it, moves the copy, prints what it reads back and deletes
 * both. Arguments: PATH TEXT [BUCKET]; with a BUCKET it uses S3, with the credentials in
 * AWS_ACCESS_KEY_ID and AWS_SECRET_ACCESS_KEY, else the local disk.
 */
public class Example {

	public static void main(String[] args) {
		FileHandler handler = args.length > 2 ? new AS3FileHandler(System.getenv("AWS_ACCESS_KEY_ID"),
				System.getenv("AWS_SECRET_ACCESS_KEY"), args[2]) : new LocalFileHandler();
		String copyPath = args[0] + ".copy";
		String movedPath = args[0] + ".moved";
		handler.write(args[0], args[1].getBytes(StandardCharsets.UTF_8));
		handler.copy(args[0], copyPath);
		handler.move(copyPath, movedPath);
		System.out.println(new String(handler.read(movedPath), StandardCharsets.UTF_8));
		handler.delete(args[0]);
		handler.delete(movedPath);
		// The SDK's transfer threads are not daemon threads and would keep the JVM alive.
		System.exit(0);
	}

}
