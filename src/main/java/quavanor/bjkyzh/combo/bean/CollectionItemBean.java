package quavanor.bjkyzh.combo.bean;

/**
 * A recommended game: the same fields as a collected one.
 */
public class CollectionItemBean extends CollectionBean {
}
