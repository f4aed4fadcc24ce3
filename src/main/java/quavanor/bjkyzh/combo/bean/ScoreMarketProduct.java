/*
 * Reuses Product's fields under a name of its own and adds none.
 */
package quavanor.bjkyzh.combo.bean;

public class ScoreMarketProduct extends Product {
}
