/*
 * Carries out file operations on the local filesystem through Commons IO and rethrows any
 * exception as FileOperationException naming the path. Every method is synchronized on the handler
 * instance, so one instance runs at most one operation at a time. Other instances and other
 * processes are not locked out.
 */
package in.oblaro.file.handler.impl;

import in.oblaro.file.exception.FileOperationException;
import in.oblaro.file.handler.FileHandler;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class LocalFileHandler implements FileHandler {

	@Override
	public synchronized byte[] read(String path) {
		try {
			File file = new File(path);
			return FileUtils.readFileToByteArray(file);
		} catch (Exception e) {
			throw new FileOperationException("Error while Reading file from path : " + path, e);
		}
	}

	@Override
	public synchronized void write(String path, byte[] data) {
		try {
			File file = new File(path);
			// Missing parent directories are created, and an existing file at the path is
			// overwritten.
			FileUtils.writeByteArrayToFile(file, data);
		} catch (Exception e) {
			throw new FileOperationException("Error while writing file to path : " + path, e);
		}
	}

	@Override
	public synchronized void copy(String srcPath, String destPath) {
		try {
			File srcFile = new File(srcPath);
			File destFile = new File(destPath);
			// The true flag keeps the source file's last-modified time on the copy.
			FileUtils.copyFile(srcFile, destFile, true);
		} catch (Exception e) {
			throw new FileOperationException(
					"Error while Copying file from path : " + srcPath + " to path: " + destPath, e);
		}
	}

	@Override
	public synchronized void move(String srcPath, String destPath) {
		try {
			File srcFile = new File(srcPath);
			File destFile = new File(destPath);
			FileUtils.moveFile(srcFile, destFile);
		} catch (Exception e) {
			throw new FileOperationException(
					"Error while Moving file from path : " + srcPath + " to path: " + destPath, e);
		}
	}

	@Override
	public synchronized void delete(String path) {
		try {
			File file = new File(path);
			// deleteQuietly reports failure through its return value instead of throwing, so a
			// missing or undeletable file is silently ignored here.
			FileUtils.deleteQuietly(file);
		} catch (Exception e) {
			throw new FileOperationException("Error while Deleting file at path : " + path, e);
		}
	}

}
