package net.ixvotor.h1.bus;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Observable;

import net.ixvotor.decoration.AppEvent;
import net.ixvotor.decoration.AuthResult;
import net.ixvotor.decoration.Decoration;
import net.ixvotor.decoration.FontType;

/**
 * One Observable for the whole app. Each post wraps a type and a value in an AppEvent and hands
 * it to every observer at once, on the caller's thread.
 */
public final class AppNotifier extends Observable {

	private static AppNotifier instance;

	private AppNotifier() {
	}

	/**
	 * synchronized, so threads racing the first call get the same instance.
	 */
	public static synchronized AppNotifier getInstance() {
		if (instance == null) {
			instance = new AppNotifier();
		}
		return instance;
	}

	/**
	 * Posts any type; 3 closes the material catalogue, 18 carries the album label.
	 */
	public final void post(int type, Object value) {
		AppEvent appEvent = new AppEvent();
		appEvent.setType(type);
		appEvent.setValue(value);
		// Observable notifies only after setChanged, and notifyObservers clears the flag again, so
		// every post needs both.
		setChanged();
		notifyObservers(appEvent);
	}

	/**
	 * The random material: "info" and its group's "list".
	 */
	public final void postRandomMaterial(HashMap map) {
		post(20, map);
	}

	/**
	 * A material chosen from the catalogue: "info" and its group's "list".
	 */
	public final void postMaterial(HashMap map) {
		post(2, map);
	}

	public final void postDecoration(Decoration decoration) {
		post(5, decoration);
	}

	public final void postText(String text) {
		post(6, text);
	}

	public final void notifyImageSelected(Uri uri) {
		post(9, uri);
	}

	public final void notifyPreviewClosed() {
		// Events without a value carry null, so observers must check the type before the value.
		post(10, null);
	}

	public final void postAuthResult(AuthResult authResult) {
		post(11, authResult);
	}

	/**
	 * The WeChat auth code.
	 */
	public final void postWxAuthCode(String code) {
		post(12, code);
	}

	/**
	 * Sends the same type 13 with no value as postRefresh, so observers cannot tell the two apart.
	 */
	public final void notifyPhotosChanged() {
		post(13, null);
	}

	public final void postRefresh() {
		post(13, null);
	}

	/**
	 * Starts the WeChat head sign-in.
	 */
	public final void postWxHeadRequest() {
		post(14, null);
	}

	/**
	 * The crop screen's result.
	 */
	public final void postCropResult(Intent data) {
		post(16, data);
	}

	/**
	 * A font to download.
	 */
	public final void postFontDownload(FontType fontType) {
		post(19, fontType);
	}
}
