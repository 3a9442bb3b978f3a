package de.syriro.belovedkeybindings.handler;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.syriro.belovedkeybindings.BelovedKeybindings;
import de.syriro.belovedkeybindings.api.SerializableData;
import de.syriro.belovedkeybindings.data.BooleanData;
import de.syriro.belovedkeybindings.data.IteratableData;
import de.syriro.belovedkeybindings.data.KeyBindingData;
import de.syriro.belovedkeybindings.data.SliderPercentageData;
import de.syriro.belovedkeybindings.data.SoundSliderData;
import de.syriro.belovedkeybindings.util.URLBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

@OnlyIn(Dist.CLIENT)
public class APIHandler {
    /**
     * One client is shared by every request, including those sent from the upload and delete
     * threads.
     */
    private static final CloseableHttpClient httpClient = HttpClients.createDefault();

    /**
     * Fetch all Personal options from the API
     *
     * @param apiKey The personal secret api key.
     * @return Hashmap with all found options.
     */
    public static Map<String, ? extends SerializableData> loadOptions(String apiKey) {
        // Returns an empty map when the key check fails. A later option with the same identifier
        // replaces an earlier one.
        HashMap<String, SerializableData> loadedOptions = new HashMap<>();
        if (!checkApiKey(apiKey)) return loadedOptions;
        // The key check above already sent one request, so a successful load always sends two.
        String apiResponse = httpRequest(URLBuilder.builder().resolve(apiKey).slash().resolve("options"));
        JsonParser jsonParser = new JsonParser();
        //Read all Options from the API response
        JsonElement jsonElement = jsonParser.parse(apiResponse);
        // The response must be a JSON array; any other JSON makes getAsJsonArray throw.
        JsonArray jsonOptionArray = jsonElement.getAsJsonArray();

        BelovedKeybindings.LOGGER.info("Loaded {} Option from the Cloud.", jsonOptionArray.size());

        jsonOptionArray.forEach(jsonOptionElement -> {
            JsonObject jsonOption = jsonOptionElement.getAsJsonObject();

            SerializableData data;
            //Parse Json to Data instance
            switch (jsonOption.get("type").getAsString()) {
                case "boolean" -> data = new BooleanData();
                case "keyBinding" -> data = new KeyBindingData();
                case "soundSlider" -> data = new SoundSliderData();
                case "sliderPercentage" -> data = new SliderPercentageData();
                case "iteratable" -> data = new IteratableData();
                // An unknown type is logged and skipped, and the remaining options still load.
                default -> {
                    BelovedKeybindings.LOGGER.error("Could not load parser for type: " + jsonOption.get("type").getAsString());
                    data = null;
                }
            }
            if (data != null) {
                // All backslashes are stripped before parsing, so a loaded value never contains
                // one.
                String valueString = jsonOption.get("value").getAsString().replace("\\", "");
                data.fromString(valueString);
                loadedOptions.put(data.identifier, data);
            }
        });
        return loadedOptions;
    }

    /**
     * @param apiKey The personal secret api key.
     * @param data   SerializableData instance to be added.
     * @return If the api key was valid and the upload was started.
     */
    public static boolean addOption(String apiKey, SerializableData data) {
        if (!checkApiKey(apiKey)) return false;
        // The upload runs on its own thread, and the key check has already run on the caller's
        // thread. True therefore only means the key was accepted. A failed upload throws inside
        // that thread and never reaches the caller.
        new Thread(() ->
                httpRequest(
                        URLBuilder.builder().resolve(apiKey)
                                .slash().resolve("option/update/").resolve(data.identifier).slash().resolve(data.type).slash().encode(data.toString()))
        ).start();
        return true;
    }

    /**
     * @param apiKey The personal secret api key.
     * @param data   SerializableData instance to be deleted.
     * @return If the api key was valid and the deletion was started.
     */
    public static boolean removeOption(String apiKey, SerializableData data) {
        if (!checkApiKey(apiKey)) return false;
        // Same as addOption: true only means the key was accepted, not that the deletion happened.
        new Thread(() ->
                httpRequest(
                        URLBuilder.builder().resolve(apiKey)
                                .slash().resolve("option/delete/").resolve(data.identifier))
        ).start();
        return true;
    }


    /**
     * @param apiKey The personal secret api key.
     * @return If the api Key is valid.
     */
    private static boolean checkApiKey(String apiKey) {
        // An invalid key deletes the stored key file and, through SyncHandler.invalidateKey, shows
        // the login window again.
        if (httpRequest(URLBuilder.builder().resolve(apiKey)).startsWith("Api Key is invalid")) {
            SyncHandler.invalidateKey();
            return false;
        }
        return true;
    }

    /**
     * @param urlBuilder URL to perform the request to.
     * @return API Response data.
     */
    private static String httpRequest(URLBuilder urlBuilder) {
        // Returns the body unless it starts with "Login failed.". That case and any IOException
        // both end in the RuntimeException below.
        try {
            HttpGet request = new HttpGet(urlBuilder.build());
            request.addHeader("User-Agent", "Googlebot");
            CloseableHttpResponse response = httpClient.execute(request);
            HttpEntity entity = response.getEntity();

            String result = EntityUtils.toString(entity);
            if (!result.startsWith("Login failed.")) {
                return result;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The url contains the api key, so it is not part of the message
        throw new RuntimeException("Could not request data from the API.");
    }
}
