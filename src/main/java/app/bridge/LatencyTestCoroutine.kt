/*
 * Measures the TCP connect time to a server port twice and reports the faster attempt to the page.
 * Each socket stays in SocketRegistry while it connects, so the bridge handler can close it to
 * abort an outdated test. A reply of "-1" means neither attempt connected.
 */
package app.bridge

import android.util.Log
import com.smallbuer.jsbridge.core.CallBackFunction
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.SocketRegistry

suspend fun CoroutineScope.latencyTestCoroutine(server:String,port:Int, callBackFunction: CallBackFunction?) {
    //测速多次测试取得最快的时间
    var minTime = -1L
    // The loop makes two attempts, with i equal to 0 and then 1.
    for (i in 0..1){
        val socketConnectTime = try {
            val socket = Socket()
            synchronized(SocketRegistry){ SocketRegistry.sockets.add(socket) }//socket加入集合
            try {
                val t1 = System.currentTimeMillis()
                // The 3000 ms timeout raises SocketTimeoutException, an IOException, and that
                // attempt counts as -1.
                socket.connect(InetSocketAddress(server, port),3000)
                val t2 = System.currentTimeMillis()
                t2 - t1
            } finally {
                synchronized(SocketRegistry){ SocketRegistry.sockets.remove(socket) }//socket移除集合
                socket.close()//关闭socket
            }
        } catch (e: java.net.UnknownHostException) {
            e.printStackTrace()
            -1L
        } catch (e: java.io.IOException) {
            Log.d("tag", "socketConnectTime IOException: $e")
            -1L
        }catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        val currentCoroutineContext = coroutineContext[Job]
        // A cancelled test stops here. Launching on its cancelled scope below does not run the
        // block, so a superseded test sends no reply.
        if (currentCoroutineContext != null && !currentCoroutineContext.isActive) break//活跃
        // For example, attempts of 120 and 95 ms give 95, -1 and 80 give 80, and two failures
        // leave -1.
        if (socketConnectTime != -1L && (minTime == -1L || socketConnectTime < minTime)) {
            minTime = socketConnectTime
        }
    }

    launch(Dispatchers.Main){ callBackFunction?.onCallBack(minTime.toString()) }
}
