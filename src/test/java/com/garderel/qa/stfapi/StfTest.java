/*
 * Runs the STF client calls against the stub server, started once for the class on port 7190 with
 * the same token and serials A to E, and checks refusals as AssertionError and adb commands
 * through adb.log. The stub keeps reservations between tests, so the tests that change state use
 * distinct serials and none relies on test order.
 */
package com.garderel.qa.stfapi;

import static org.junit.jupiter.api.Assertions.*;

import com.garderel.qa.utils.ExecuteCommand;
import io.restassured.RestAssured;
import java.nio.file.*;
import org.junit.jupiter.api.*;

class StfTest {
	static final Path LOG = Path.of("adb.log");
	static Process server;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty("token", "secreto");
		RestAssured.baseURI = "http://localhost:7190/api/v1";
		Files.writeString(LOG, "");
		server = new ProcessBuilder("java", "stubs/StfServer.java", "7190", "secreto", "A", "B", "C", "D", "E").start();
		// Reading one byte blocks until the stub prints its listening line, so no test runs before
		// it is up.
		server.getInputStream().read();
	}

	@AfterAll
	static void stop() {
		server.destroy();
	}

	static void assertAdb(String line) throws Exception {
		assertTrue(Files.readString(LOG).contains(line + "\n"), line);
	}

	@Test
	void consultaDispositivo() {
		StfConnection.consultaDispositivo("A");
	}

	@Test
	void reservar() throws Exception {
		StfConnection.reservar("A");
		// The stub's remote port is its own port plus one plus the serial's index: A is index 0,
		// so 7190 + 1 + 0 = 7191.
		assertAdb("connect localhost:7191");
	}

	@Test
	void getRemoteIp() throws Exception {
		StfConnection.reservar("B");
		StfConnection.getRemoteIp("B", "release");
		assertAdb("disconnect localhost:7192");
	}

	@Test
	void disconnect() {
		StfConnection.reservar("C");
		StfDisconnect.disconnect("C");
		assertThrows(AssertionError.class, () -> StfDisconnect.disconnect("C"));
	}

	@Test
	void release() throws Exception {
		StfConnection.reservar("D");
		StfDisconnect.release("D");
		assertAdb("disconnect localhost:7194");
		StfConnection.reservar("D");
	}

	@Test
	void adb() throws Exception {
		ExecuteCommand.adb("adb devices");
		assertAdb("devices");
	}

	@Test
	void refusalsThrow() {
		assertThrows(AssertionError.class, () -> StfConnection.consultaDispositivo("X"));
		StfConnection.reservar("E");
		assertThrows(AssertionError.class, () -> StfConnection.reservar("E"));
		StfDisconnect.release("E");
		assertThrows(AssertionError.class, () -> StfDisconnect.release("E"));
	}
}
