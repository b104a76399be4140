/*
 * Holds the classpath URL of b0.png, looked up beside the Image1 class.
 */
import java.net.URL;

//SampleViewの画像（b0.png は元の絵がないための無地の仮の画像）
public class Image1{
	static final URL b0 = Image1.class.getResource("b0.png");
}
