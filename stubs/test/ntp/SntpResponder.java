/*
 * Test stand-in for the NTP pool server, which these machines can't reach: a small SNTP responder
 * on 127.0.0.1, UDP port 123, serving this machine's clock shifted by the offset it is given.
 * src/test/hosts points the pool host here.
 */
package ntp;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.time.Instant;

public class SntpResponder implements Closeable
{
    private final DatagramSocket socket;
    private final long shiftMillis;

    public SntpResponder(long shiftMillis) throws IOException
    {
        this.shiftMillis = shiftMillis;
        socket = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "sntp-responder");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve()
    {
        while (!socket.isClosed())
        {
            try
            {
                DatagramPacket request = new DatagramPacket(new byte[48], 48);
                socket.receive(request);
                long millis = Instant.now().toEpochMilli() + shiftMillis;
                long now = (millis / 1000 + 2208988800L) << 32 | (millis % 1000) * 0x100000000L / 1000;
                ByteBuffer answer = ByteBuffer.allocate(48);
                // LI 0, the request's version, mode 4 (server); stratum 1
                answer.put(0, (byte) ((request.getData()[0] & 0x38) | 4));
                answer.put(1, (byte) 1);
                // Originate: the request's transmit time; then receive and transmit times
                answer.putLong(24, ByteBuffer.wrap(request.getData()).getLong(40));
                // Receive and transmit are one reading, and the reference timestamp, root delay
                // and dispersion stay zero, unlike a real server, which fills them in.
                answer.putLong(32, now);
                answer.putLong(40, now);
                socket.send(new DatagramPacket(answer.array(), 48, request.getSocketAddress()));
            }
            catch (IOException closed)
            {
            }
        }
    }

    @Override
    public void close()
    {
        socket.close();
    }
}
