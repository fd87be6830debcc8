/*
 * Reserves devices through a REST API and connects adb to them: reservar posts the reservation,
 * then getRemoteIp requests a remote-connect URL and passes it to ExecuteCommand.adb. Every
 * request sends the shared static Authorization header value, and each asserts status 200 through
 * RestAssured. A failed call therefore throws before any later step runs.
 */
package com.garderel.qa.stfapi;

import com.garderel.qa.utils.ExecuteCommand;

import io.restassured.RestAssured;
import io.restassured.http.ContentType;
import io.restassured.response.Response;
import org.hamcrest.Matchers;

public class StfConnection {
	private StfConnection() {
		
	}
	static String authorization = "Authorization";
	/**
	 * Read once when the class is initialized, so a token system property set after that is not
	 * picked up here.
	 */
	static String token = System.getProperty("token");
	
    /**
     * Only logs the response and asserts status 200; nothing is returned.
     */
    public static void consultaDispositivo(String serial) {
    	RestAssured.given()
    		.header(authorization, token)
		.when()
			.get("/devices/"+serial)
		.then()
			.log().all()
		.and()
			.statusCode(200);      	
    }
   
    public static void reservar(String serial) {
		
    	RestAssured.given()
    		.header(authorization,token)
    		.contentType(ContentType.JSON)
    		.body("{\"serial\":\""+serial+"\"}")
    	.when()
    		.post("/user/devices/"+serial)
    	.then()
    		.log().all()
    	.and()
    		.statusCode(200);
    	// Reached only after the reservation returned 200; origin "conection" makes getRemoteIp
    	// run adb connect.
    	getRemoteIp(serial,"conection");
    }
    
    // Requests the device's remote address, then runs "adb connect" for origin "conection" and "adb disconnect" otherwise.
    public static void getRemoteIp(String serial,String origin) {  
    	// A status other than 200 or a body without the address throws an AssertionError before adb runs.
    	Response response =RestAssured.given().
        							header(authorization,token)
        							.contentType(ContentType.JSON)
        						.when()
        							.post("/user/devices/"+serial+"/remoteConnect");
      response.then().statusCode(200).body("remoteConnectUrl", Matchers.notNullValue());
      String ip =response.body().jsonPath().get("remoteConnectUrl");
      	if(origin.equals("conection")) {
      		ExecuteCommand.adb("adb connect "+ip);
      	}
      	else {
      		ExecuteCommand.adb("adb disconnect "+ip);
      	}

    }
}
