package com.selrorex.effect.photo.dbisfu.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// One album: label is its cover photo's path, group its name, photos its pictures.
public class ItemList implements Serializable {
    public String label;
    public String group;
    public List<PhotoItem> photos = new ArrayList<>();
}
