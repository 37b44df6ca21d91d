// Stand-in for the UC game SDK's order result; the game reads nothing of it.
package cn.uc.gamesdk.info;

public class OrderInfo {
}
