/*
 * Undoes a reservation: release runs adb disconnect through StfConnection.getRemoteIp and then
 * deletes the device reservation, while disconnect only deletes the remote connection.
 */
package com.garderel.qa.stfapi;

import io.restassured.RestAssured;
import io.restassured.http.ContentType;

public class StfDisconnect {
	
	private StfDisconnect(){
		
	}
	
	public static void disconnect(String serial) {
		RestAssured.given()
			.header("Authorization", System.getProperty("token"))
			.contentType(ContentType.JSON)
		.when()
			.delete("/user/devices/"+serial+"/remoteConnect")
		.then()
			.log().all()
		.and()
			.statusCode(200);
	}
	
	public static void release(String serial) {
		// If this throws, the DELETE below is never sent.
		StfConnection.getRemoteIp(serial, "disconnect");
		  RestAssured.given()
			.header("Authorization", System.getProperty("token"))
			.contentType(ContentType.JSON)
		  .when()
		  	.delete("/user/devices/"+serial)
		  .then()
		  	.log().all()
		  .and()
		  	.statusCode(200);
	}
}
