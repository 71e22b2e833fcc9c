/*
 * HTTP client with 10-second default timeouts and two GET helpers: one returns the body as text,
 * the other decodes it into a Bitmap. Both read the body in 1024-byte chunks and store the
 * response status in lastStatusCode. They return null when a protocol or I/O error is caught.
 * Calling setAsyncTaskCancelled from another thread makes a read loop in progress stop after its
 * current chunk. The flag is never reset, so every later read also stops after its first chunk.
 */
package net.dalvavio.klse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MyEasyHttpClient extends EasyHttpClient {
	/**
	 * Volatile so that a write from a UI or task thread is seen by the thread running the read
	 * loop.
	 */
	protected volatile Boolean isAsyncTaskCancelled = false;
	
	public MyEasyHttpClient() {
		super();
		setTimeout();
	}
	
	public void setAsyncTaskCancelled() {
		isAsyncTaskCancelled = true;
	}
	
	public void setTimeout() {
		HttpParams params = new BasicHttpParams();
    	
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
		int timeoutSocket = 10000;
		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
		
		// Passes a fresh parameter set that holds only the connect and socket timeouts.
		this.setParams(params);

	}
	
	/**
	 * The same value is used for the connect timeout and the socket read timeout; in HttpClient a
	 * value of zero means waiting without limit.
	 */
	public void setTimeout(int miliseconds) {
		HttpParams params = new BasicHttpParams();
    	
		int timeoutConnection = miliseconds;
		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
		int timeoutSocket = miliseconds;
		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
		
		this.setParams(params);

	}
	
	@Override
    public String get(String url)
    {
        String strContent = null;
        InputStream is = null;
        
        HttpGet request = new HttpGet(url);
  
        try {
        	HttpResponse response = execute(request);
        	HttpEntity httpEntity = response.getEntity();

        	is = httpEntity.getContent();
            
            // Recorded before the body is read, so the status is kept even if a later read throws.
            this.lastStatusCode = response.getStatusLine().getStatusCode();
              
            ByteArrayOutputStream content = new ByteArrayOutputStream();
              
            int readlength = -1;
            byte[] buff = new byte[1024];
            // Ends at end of stream (-1) or on a zero-byte read. Cancellation is checked after
            // each chunk is written, so a cancelled call returns the part already received.
            while ((readlength = is.read(buff)) > 0)
            {
            	content.write(buff, 0, readlength);
            	if (isAsyncTaskCancelled == true) {
            		break;
            	}
            }

            is.close();
            // Converts the bytes using the platform default charset.
            strContent = content.toString();
        }
        catch(IllegalStateException ise) {
        	ise.printStackTrace();
        }
        catch(ClientProtocolException cpe) {
        	cpe.printStackTrace();
        }
        catch(IOException ioe){
        	ioe.printStackTrace();
        }
        finally {
        	// Closes the stream on paths where an exception skipped the close inside the try
        	// block.
        	if (is != null) {
        		try {
        			is.close();
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
        	}
        }

        // Null when an exception was caught before the body was converted.
        return strContent;
    }
	
	public Bitmap getBitmap(String url) {
        InputStream is = null;
        
        HttpGet request = new HttpGet(url);
  
        try {
        	HttpResponse response = execute(request);
        	HttpEntity httpEntity = response.getEntity();

        	is = httpEntity.getContent();
            
            this.lastStatusCode = response.getStatusLine().getStatusCode();
              
            ByteArrayOutputStream content = new ByteArrayOutputStream();
              
            int readlength = -1;
            byte[] buff = new byte[1024];
            while ((readlength = is.read(buff)) > 0)
            {
            	content.write(buff, 0, readlength);
            	if (isAsyncTaskCancelled == true) {
            		break;
            	}
            }

            is.close();
            
    		// decodeByteArray returns null when the collected bytes cannot be decoded as an image.
    		Bitmap bitmap = BitmapFactory.decodeByteArray(content.toByteArray(), 0, content.toByteArray().length);
    		
    		return bitmap;
        }
        catch(IllegalStateException ise) {
        	ise.printStackTrace();
        }
        catch(ClientProtocolException cpe) {
        	cpe.printStackTrace();
        }
        catch(IOException ioe){
        	ioe.printStackTrace();
        }
        finally {
        	if (is != null) {
        		try {
        			is.close();
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
        	}
        }

        // Reached only after an exception has been caught.
        return null;
    }
}
