/*
 * Parsed reply holding a success flag, defaulting false, and an error message.
 */
package net.dalvavio.klse.rest;

public class SuccessModel {
	public boolean success = false;
	public ErrorModel error = new ErrorModel();
	
	public class ErrorModel {
		public String message = "";
	}
}
