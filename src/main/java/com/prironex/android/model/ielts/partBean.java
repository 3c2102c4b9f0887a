/*
 * Groups one part's questions with a list and two maps, all created at construction. The getters
 * therefore return non-null collections unless a setter stored null, and callers can fill them in
 * place.
 */
package com.prironex.android.model.ielts;

import com.prironex.android.model.Question;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Questions of one IELTS part grouped by category and topic; the getters return live collections.
 */
public class partBean implements Serializable {
    private String name;
    /**
     * The list keeps insertion order, while both HashMaps iterate in unspecified order, so the
     * list is the only ordered view of names.
     */
    private List<String> category = new ArrayList<>();
    /**
     * Maps a key to a list of strings. A missing key gives null from get, not an empty list.
     */
    private Map<String, List<String>> categorys = new HashMap<>();
    /**
     * A missing key gives null from get, so callers adding questions must create the list first.
     */
    private Map<String, List<Question>> topics = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getCategory() {
        return category;
    }

    /**
     * Replaces the eager list outright, and passing null makes getCategory return null.
     */
    public void setCategory(List<String> category) {
        this.category = category;
    }

    public Map<String, List<String>> getCategorys() {
        return categorys;
    }

    public void setCategorys(Map<String, List<String>> categorys) {
        this.categorys = categorys;
    }

    public Map<String, List<Question>> getTopics() {
        return topics;
    }

    public void setTopics(Map<String, List<Question>> topics) {
        this.topics = topics;
    }
}
