package app.mapitems;

/** Something the map screen shows or selects; the id is unique on the screen, e.g. "member_42". */
public interface Mappable {
    String getId();
}
