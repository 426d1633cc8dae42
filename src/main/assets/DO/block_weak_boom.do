# block burnt by fire ball or bomb, embers
texture /DO/tex/fire.png
loop 0
emit 0
burst 8
life 350
speed 1.5 4
angle 0 360
gravity -3
size 0.35 0.05
color FFFFB040 00FF4000
area 2 0.6
additive 1
follow 0
