/*
 * Unchecked exception for failed file operations that stores its own message; getMessage returns
 * only that stored text, so the no-argument and Throwable-only constructors leave it null rather
 * than using the cause's message.
 */
package in.oblaro.file.exception;

public class FileOperationException extends RuntimeException {

	private static final long serialVersionUID = -4866736230841235363L;

	private String message;

	public FileOperationException() {

	}

	public FileOperationException(final String message) {
		setMessage(message);
	}

	public FileOperationException(final String message, final Throwable throwable) {
		super(throwable);
		setMessage(message);
	}

	public FileOperationException(final Throwable error) {
		super(error);
	}

	@Override
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
