/*
 * Stores whole Java-serialized objects as files in the app's private internal storage. writeObject
 * serializes one object into a named file, readObject deserializes it back from the same name, and
 * clearObjects deletes every file the context lists. The private constructor leaves only these
 * static helpers.
 */
package net.dalvavio.klse.controller;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class InternalStorage {
	private InternalStorage() {
		//Disallows instantiation
	}

	/**
	 * Removes every file in the context's private files directory, not only the files written by
	 * writeObject.
	 */
	public static void clearObjects (Context context) throws IOException, ClassNotFoundException {
		String[] allObjects = context.fileList();
		for(String fileName : allObjects){
			context.deleteFile(fileName);
		}
	}
	/**
	 * openFileInput throws an IOException if no file has that name. The finally block closes the
	 * file stream whether or not deserialization succeeds.
	 */
	public static Object readObject(Context context, String filename) throws IOException, ClassNotFoundException {
	    FileInputStream fis = context.openFileInput(filename);
	    try {
	        ObjectInputStream ois = new ObjectInputStream(fis);
	        Object object = ois.readObject();
	        return object;
	    } finally {
	        fis.close();
	    }
	}
	public static void writeObject(Context context, String filename, Object object)
			throws IOException {
	    // MODE_PRIVATE replaces any existing file of the same name, so each write holds exactly
	    // one object.
	    FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
	    try {
	        ObjectOutputStream os = new ObjectOutputStream(fos);
	        os.writeObject(object);
	        os.close();
	    } finally {
	        fos.close();
	    }
	}
}
