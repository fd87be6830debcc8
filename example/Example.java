// The library's start: reserves each device, then releases it.
import com.garderel.qa.stfapi.StfConnection;
import com.garderel.qa.stfapi.StfDisconnect;
import io.restassured.RestAssured;

public class Example {
	public static void main(String[] args) {
		// args[0] is the API base URI; every further argument is a device serial.
		RestAssured.baseURI = args[0];
		for (int i = 1; i < args.length; i++) {
			StfConnection.consultaDispositivo(args[i]);
			StfConnection.reservar(args[i]);
			StfDisconnect.disconnect(args[i]);
			StfDisconnect.release(args[i]);
		}
	}
}
