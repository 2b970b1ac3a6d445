// Stand-in for DanmakuFlameMaster's danmaku view interface (master.flame.danmaku IDanmakuView, obfuscated name).
package master.flame.danmaku.a;

public interface f_2 {

    void setVisibility(int visibility);
}
