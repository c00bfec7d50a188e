/*
 * Stand-in for the HTTP library's download callback (a.a.a.f.a_2), which is not served by any
 * registry. e_2 calls it on the main thread; callers override what they need and call super.
 */
package a.a.a.f;

import java.io.IOException;

public class a_2<T> {

	public void onLoading(long total, long current) {
	}

	public void onSuccess(T result) {
	}

	public void onFailure(IOException error) {
	}
}
