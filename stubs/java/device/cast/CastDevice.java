// Stand-in for a cast/DLNA receiver on the network: discovery finds one local device, which keeps
// what it was told to play and reports it as its state.
package device.cast;

import java.util.ArrayList;
import java.util.List;

public class CastDevice {

    private static final CastDevice LOCAL = new CastDevice("本地投屏设备");

    private final String name;
    private String path;
    private int type;
    private boolean playing;

    private CastDevice(String name) {
        this.name = name;
    }

    public static List<CastDevice> discover() {
        List<CastDevice> list = new ArrayList<>();
        list.add(LOCAL);
        return list;
    }

    public String getName() {
        return name;
    }

    /** type: 1 image, 2 video, 3 audio */
    public synchronized void play(String path, int type) {
        this.path = path;
        this.type = type;
        this.playing = true;
    }

    public synchronized void stop() {
        playing = false;
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized String getState() {
        if (path == null) {
            return "已停止";
        }
        String kind = type == 1 ? "图片" : type == 2 ? "视频" : "音频";
        return (playing ? "播放中" : "已停止") + "：" + kind + " " + path;
    }
}
