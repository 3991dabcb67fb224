/*
 * A checked exception that carries an error code and a log message kept apart from the exception
 * message; the constructors differ in whether they take a separate message and a cause.
 */
package com.valdetra.userManagement.dto;

public class UserManagementException extends Exception {
	private String errorCode;
	private String logMessage;
	
	public UserManagementException(String errorCode, String logMessage, String message) {
		super(message);
		this.errorCode = errorCode;
		this.logMessage = logMessage;		
	}
	
	/**
	 * With no separate message, logMessage also becomes the text that getMessage returns.
	 */
	public UserManagementException(String errorCode, String logMessage) {
		super(logMessage);
		this.errorCode = errorCode;
		this.logMessage = logMessage;		
	}
	
	public UserManagementException(String errorCode, String logMessage, String message, Throwable err) {
		super(message, err);
		this.errorCode = errorCode;		
		this.logMessage = logMessage;		
	}
	public UserManagementException(String errorCode, String logMessage, Throwable err) {
		super(logMessage, err);
		this.errorCode = errorCode;		
		this.logMessage = logMessage;		
	}
}
