/*
 * Stores files as objects in one S3 bucket through the AWS SDK TransferManager, using the same
 * string as both the object key and a local disk path. read downloads the object to that local
 * path and then loads the file into memory; write does the reverse, saving the bytes locally
 * before uploading that file. Each transfer is waited on, so a method returns only once it has
 * finished. Any failure is rethrown as FileOperationException with the path or paths in the
 * message.
 */
package in.oblaro.file.handler.impl;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.transfer.TransferManager;

import in.oblaro.file.exception.FileOperationException;
import in.oblaro.file.handler.FileHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class AS3FileHandler implements FileHandler {

	private final String bucketName;
	private final TransferManager manager;

	public AS3FileHandler(String awsAccessKey, String awsSecretKey, String bucketName) {
		manager = new TransferManager(new BasicAWSCredentials(awsAccessKey, awsSecretKey));
		this.bucketName = bucketName;
	}

	@Override
	public byte[] read(String path) {
		FileInputStream fileInputStream = null;
		try {
			File file = new File(path);
			// waitForCompletion blocks until the download ends, and the local file it writes at
			// this path stays on disk after the read.
			manager.download(bucketName, path, file).waitForCompletion();

			fileInputStream = new FileInputStream(file);
			return IOUtils.toByteArray(fileInputStream);
		} catch (Exception e) {
			throw new FileOperationException("Error while Reading file from path : " + path, e);
		} finally {
			try {
				// the stream is not opened when the download or opening fails
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void write(String path, byte[] data) {
		try {
			File file = new File(path);
			FileUtils.writeByteArrayToFile(file, data);
			// The upload reads the local file written on the line before, so that write must
			// finish first; the local copy is kept afterwards.
			manager.upload(bucketName, path, file).waitForCompletion();
		} catch (Exception e) {
			throw new FileOperationException("Error while writing file to path : " + path, e);
		}
	}

	@Override
	public void copy(String srcPath, String destPath) {
		try {
			manager.copy(bucketName, srcPath, bucketName, destPath).waitForCompletion();
		} catch (Exception e) {
			throw new FileOperationException(
					"Error while Copying file from path : " + srcPath + " to path: " + destPath, e);
		}
	}

	@Override
	public void move(String srcPath, String destPath) {
		try {
			// Move is done as a copy followed by deleting the source key; if the delete fails, the
			// object remains under both keys.
			manager.copy(bucketName, srcPath, bucketName, destPath).waitForCompletion();
			manager.getAmazonS3Client().deleteObject(bucketName, srcPath);
		} catch (Exception e) {
			throw new FileOperationException(
					"Error while Moving file from path : " + srcPath + " to path: " + destPath, e);
		}
	}

	@Override
	public void delete(String path) {
		try {
			manager.getAmazonS3Client().deleteObject(bucketName, path);
		} catch (Exception e) {
			throw new FileOperationException("Error while Deleting file at path : " + path, e);
		}
	}

	public String getBucketName() {
		return bucketName;
	}

}
