package com.garderel.qa.utils;

import java.io.IOException;

public class ExecuteCommand {
	
	private ExecuteCommand() {
		
	}
	
	public static void adb(String comando) {
		try {
	           // Ejecuta el comando
	          Runtime.getRuntime().exec(comando);
	           System.out.println("Se ejecuto "+comando);
	        }            
	       catch (IOException e) {
	           // The error is only printed, so callers carry on as if adb had run.
	           e.printStackTrace();
	        }
	}
	

}
