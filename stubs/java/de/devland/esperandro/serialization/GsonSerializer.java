// Stand-in for esperandro's gson add-on (not served): saves the objects that preference interfaces store
// as JSON, through the served Gson.
package de.devland.esperandro.serialization;

import com.google.gson.Gson;

public class GsonSerializer implements Serializer {
    private final Gson gson = new Gson();

    @Override
    public String serialize(Object object) {
        return gson.toJson(object);
    }

    @Override
    public <T> T deserialize(String serialized, Class<T> clazz) {
        return gson.fromJson(serialized, clazz);
    }
}
