/*
 * Runs an adb command line as a child process and fails with IllegalStateException, carrying the
 * command text, on a nonzero exit, a start failure or an interruption.
 */
package com.garderel.qa.utils;

import java.io.IOException;

public class ExecuteCommand {
	
	private ExecuteCommand() {
		
	}
	
	public static void adb(String comando) {
		try {
	           // Ejecuta el comando
	          Process proceso = new ProcessBuilder(comando.trim().split("\\s+")).inheritIO().start();
	          if (proceso.waitFor() != 0) {
	        	  throw new IllegalStateException(comando);
	          }
	           System.out.println("Se ejecuto "+comando);
	        }            
	       catch (IOException | InterruptedException e) {
	           throw new IllegalStateException(comando, e);
	        }
	}
	

}
