// Stand-in for the UC game SDK's callback: a status code and the data that goes with it.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int statuscode, T data);
}
