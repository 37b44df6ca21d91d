// Stand-in for the UC game SDK's setting of this name, with the value that the game uses.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_WIDGET
}
