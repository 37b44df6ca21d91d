// Stand-in for the UC game SDK's exception of this name.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
}
