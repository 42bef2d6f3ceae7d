/*
 * Loads a stored response from the application's assets instead of the network. It reads the whole
 * asset into memory, then hands the UTF-8 text to ConvergysResponse.fromJSON for the requested
 * class.
 */
package com.talbenor.mytransport.helpers.store;

import android.util.Log;

import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataStore {

	/**
	 * The response stored as the asset fileName + ".json", a {"response": ...} document, or null
	 * where there is none.
	 */
	public ConvergysResponse fetchResponse(ConvergysRequest request, String fileName, Class<? extends ConvergysResponse> responseClass) {
		try {
			InputStream in = MyTransportApplication.getInstance().getAssets().open(fileName + ".json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 4096-byte chunks until read returns -1, writing only the bytes actually
			// read each time.
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			return (ConvergysResponse) ConvergysResponse.fromJSON(out.toString("UTF-8"), responseClass);
		} catch (IOException e) {
			Log.e(DataStore.class.getSimpleName(), "No stored response " + fileName, e);
			return null;
		}
	}
}
